/* Stand-in for the Kakao SDK's share result (com.kakao.sdk:v2-share). */
package com.kakao.sdk.share.model

import android.content.Intent

class SharingResult(val intent: Intent, val warningMsg: Map<String, String>, val argumentMsg: Map<String, String>)
