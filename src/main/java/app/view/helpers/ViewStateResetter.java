package app.view.helpers;

import android.view.View;
import android.view.animation.Interpolator;

import b.g.l.u;
import b.g.l.y;

public final class ViewStateResetter {
    public static void resetViewState(View view) {
        u.a(view, 1.0f);
        u.i(view, 1.0f);
        u.h(view, 1.0f);
        u.k(view, 0.0f);
        u.j(view, 0.0f);
        u.e(view, 0.0f);
        u.g(view, 0.0f);
        u.f(view, 0.0f);
        // Measured size is used, so an unmeasured view gets 0 here; height is integer-divided
        // before the cast, e.g. 101 gives 50.
        u.d(view, (float) (view.getMeasuredHeight() / 2));
        u.c(view, view.getMeasuredWidth() / 2);
        y anim = u.a(view);
        anim.a((Interpolator) null);
        anim.b(0);
    }
}
