/*
 * Empty Fragment with no view or behaviour of its own.
 */
package com.zaltabex.module_host.fragment

import androidx.fragment.app.Fragment

class MineFragment : Fragment()
