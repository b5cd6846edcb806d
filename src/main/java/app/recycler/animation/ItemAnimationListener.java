/*
 * Callback contract for animating RecyclerView items: add and remove each get an animation call
 * carrying a ViewPropertyAnimatorListener, plus a separate starting notification.
 */
package app.recycler.animation;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewPropertyAnimatorListener;

public interface ItemAnimationListener {
    void onAddAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

    void onAddStarting(RecyclerView.ViewHolder holder);

    void onRemoveAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

    void onRemoveStarting(RecyclerView.ViewHolder holder);
}
