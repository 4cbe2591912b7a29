// Stand-in for a Fragment view-binding delegate (com.viewbinding.delegate.viewBinding): the
// property binds the fragment's current view through the binding class's static bind(View), once
// per view, and hands back that binding until the fragment has a new view.
package com.viewbinding.delegate

import android.view.View
import androidx.fragment.app.Fragment
import java.lang.reflect.Method
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

inline fun <reified T> Fragment.viewBinding(): ReadOnlyProperty<Fragment, T> =
    FragmentViewBinding(T::class.java.getMethod("bind", View::class.java))

class FragmentViewBinding<T>(private val bind: Method) : ReadOnlyProperty<Fragment, T> {
    private var view: View? = null
    private var binding: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val current = thisRef.requireView()
        if (current !== view) {
            binding = bind.invoke(null, current) as T
            view = current
        }
        return binding as T
    }
}
