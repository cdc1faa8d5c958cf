// Stand-in for a Google Mobile Ads internal overlay type (zzl); type only.
package com.google.android.gms.ads.internal.overlay

class zzl
