/* Stand-in for the Kakao SDK's user model (com.kakao.sdk:v2-user): the fields the app reads. */
package com.kakao.sdk.user.model

data class User(val id: Long? = null, val kakaoAccount: Account? = null)

data class Account(val email: String? = null, val profile: Profile? = null)

data class Profile(val nickname: String? = null)
