package com.jalvivel.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Named by BaseFragment.getConnectionViewModel(); it holds no state of its own.
 */
public final class ConnectionViewModel extends ViewModel {
}
