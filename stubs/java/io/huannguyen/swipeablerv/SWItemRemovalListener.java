/*
 * Stand-in for swipeablerv's SWItemRemovalListener (io.huannguyen.swipeablerv, not served here):
 * told when a swiped row is taken out of the list, when its removal is final, and when a removed
 * row is put back.
 */
package io.huannguyen.swipeablerv;

public interface SWItemRemovalListener<T> {
    void onItemTemporarilyRemoved(T item, int position);

    void onItemPermanentlyRemoved(T item);

    void onItemAddedBack(T item, int position);
}
