/*
 * View model with one message LiveData; observers immediately receive its initial empty string.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.tencent.shadow.core.runtime.ShadowApplication

class AppViewModel : BaseViewModel {
    constructor(application: ShadowApplication) : super(application)

    val messageLiveData = MutableLiveData<String>("")
}
