/*
 * Callback interface: onItemClick receives the clicked item's position.
 */
package com.mivorio.dev680484.app729336;

public interface PhotoClickListener {
    void onItemClick(int position);
}
