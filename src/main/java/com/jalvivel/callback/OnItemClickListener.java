/*
 * Callback for a click on a list item, with its position.
 */
package com.jalvivel.callback;

import android.view.View;

public interface OnItemClickListener {

  void onItemClick(int position, View view, Object item);
}
