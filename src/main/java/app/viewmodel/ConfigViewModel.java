/*
 * Publishes the rotation value stored in the ScreenHelper singleton as LiveData, which the
 * permission dialog layout binds to.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import c.i.a.screen.ScreenHelper;

public class ConfigViewModel extends ViewModel {
    public final ScreenHelper preferences;
    public MutableLiveData<Integer> valueLive;

    public void refreshValue() {
        int rotation = preferences.getRotation();
        // postValue may be called from any thread, and the value is delivered later on the main
        // thread.
        valueLive.postValue(rotation);
    }

    public ConfigViewModel() {
        valueLive = new MutableLiveData<>();
        preferences = ScreenHelper.InstanceHolder.instance;
    }
}
