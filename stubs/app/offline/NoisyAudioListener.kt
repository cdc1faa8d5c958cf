// Stand-in for the audio-becoming-noisy listener of the ExoPlayer inside Google Mobile Ads (kept under app.offline).
package app.offline

import com.google.android.gms.internal.ads.zzhl

open class NoisyAudioListener : zzhl
