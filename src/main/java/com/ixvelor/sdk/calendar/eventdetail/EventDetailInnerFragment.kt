/*
 * Base fragment for the event detail tabs; its injected fields are filled through the application
 * when it attaches.
 */
package com.ixvelor.sdk.calendar.eventdetail

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixvelor.mycoachclassic.application.ClassicApplication
import javax.inject.Inject

/**
 * Base of the event detail tabs; fills the injected fields of the subclass when attached.
 */
open class EventDetailInnerFragment : Fragment() {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        // Injection comes after super.onAttach and needs the host activity, so vmFactory stays
        // unset until this point.
        super.onAttach(context)
        (requireActivity().application as ClassicApplication).inject(this)
    }
}
