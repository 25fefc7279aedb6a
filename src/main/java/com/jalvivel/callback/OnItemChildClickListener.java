/*
 * Callback for a click on a child view within a grouped list item.
 */
package com.jalvivel.callback;

import android.view.View;

public interface OnItemChildClickListener {

  void onItemChildClick(int groupIndex, View view, Object item, int position);
}
