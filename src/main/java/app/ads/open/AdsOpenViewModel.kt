/*
 * View model of the open ad screen; it adds nothing to AdsViewModel.
 */
package app.ads.open

import ads.activity.AdsViewModel

class AdsOpenViewModel : AdsViewModel()
