/* Stand-in for the Kakao SDK's token model (com.kakao.sdk:v2-auth): the fields the app reads. */
package com.kakao.sdk.auth.model

data class OAuthToken(val accessToken: String, val refreshToken: String = "")
