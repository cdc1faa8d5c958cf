// Stand-in for play-services-basement's IObjectWrapper/ObjectWrapper (public constructor, as the callers use it).
package com.google.android.gms.dynamic

interface IObjectWrapper

class ObjectWrapper<T>(@JvmField val wrapped: T) : IObjectWrapper
