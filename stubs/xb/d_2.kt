// Stand-in for kotlin's Continuation under its obfuscated name.
package xb

import kotlin.coroutines.Continuation

interface d_2<in T> : Continuation<T>
