/*
 * Shows GestureConflictSample as this fragment's view, building it through the composeModel
 * extension on the fragment's context.
 */
package com.zaltabex.module_host.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zaltabex.module_host.composeModel

class Fragment2 : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached, though onCreateView runs while it
        // is.
        return requireContext().composeModel {
            GestureConflictSample()
        }
    }
}
