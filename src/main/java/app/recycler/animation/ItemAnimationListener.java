package app.recycler.animation;

import androidx.recyclerview.widget.RecyclerView;

import b.g.l.z;

/**
 * Add and remove each have an animation callback and a separate starting callback, both taking the
 * view holder.
 */
public interface ItemAnimationListener {
    void onAddAnimation(RecyclerView.d0 holder, z listener);

    void onAddStarting(RecyclerView.d0 holder);

    void onRemoveAnimation(RecyclerView.d0 holder, z listener);

    void onRemoveStarting(RecyclerView.d0 holder);
}
