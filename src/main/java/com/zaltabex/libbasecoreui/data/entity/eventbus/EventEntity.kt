package com.zaltabex.libbasecoreui.data.entity.eventbus

/**
 * An EventBus event: code is one of EventBusConstants, data an optional payload.
 */
class EventEntity(val code: Int, val data: Any?)
