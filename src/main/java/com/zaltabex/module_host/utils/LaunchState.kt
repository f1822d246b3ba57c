package com.zaltabex.module_host.utils

/**
 * Result of the switch key fetch at launch.
 */
sealed class LaunchState {
    object Loading : LaunchState()

    object Success : LaunchState()

    class Failure(val message: String?) : LaunchState()
}
