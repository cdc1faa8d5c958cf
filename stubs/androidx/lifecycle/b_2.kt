// Stand-in for the R8-desugared default bodies of androidx DefaultLifecycleObserver (all empty in androidx).
package androidx.lifecycle

@Suppress("UNUSED_PARAMETER")
object b_2 {
    @JvmStatic fun a(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {}
    @JvmStatic fun b(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {}
    @JvmStatic fun c(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {}
    @JvmStatic fun d(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {}
    @JvmStatic fun e(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {}
    @JvmStatic fun f(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {}
}
