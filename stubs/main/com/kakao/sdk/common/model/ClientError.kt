/* Stand-in for the Kakao SDK's client error (com.kakao.sdk:v2-common). */
package com.kakao.sdk.common.model

class ClientError(val reason: ClientErrorCause, val msg: String = reason.toString()) : RuntimeException(msg)

enum class ClientErrorCause { Cancelled, IllegalState, BadParameter, TokenNotFound, NotSupported, Unknown }
