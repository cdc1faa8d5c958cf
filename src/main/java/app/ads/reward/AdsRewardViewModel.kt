/*
 * View model of the reward ad screen; it adds nothing to AdsViewModel.
 */
package app.ads.reward

import ads.activity.AdsViewModel

class AdsRewardViewModel : AdsViewModel()
