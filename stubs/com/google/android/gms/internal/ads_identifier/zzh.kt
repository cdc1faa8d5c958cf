// Stand-in for a Google ads-identifier internal marker interface (zzh).
package com.google.android.gms.internal.ads_identifier

interface zzh
