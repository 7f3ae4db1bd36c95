package common;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData of a view model's loading state.
 */
public class LoadingLiveData<T> extends MutableLiveData<T> {
}
