package base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** Base of the app's application-scoped view models. */
open class BaseViewModel(application: Application) : AndroidViewModel(application)
