// Stand-ins for OMID enums shaded into the AppLovin SDK (DeviceCategory, OutputDeviceStatus).
package com.iab.omid.library.applovin.adsession

enum class DeviceCategory { MOBILE, CTV }

enum class OutputDeviceStatus { UNKNOWN, NOT_DETECTED }
