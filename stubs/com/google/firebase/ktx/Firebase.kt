// Stand-in for Firebase's KTX entry object (receiver of Firebase.analytics).
package com.google.firebase.ktx

object Firebase
