/*
 * Builds the consent rows for the terms screen, one for each TermsType in enum order. Each row
 * carries a Korean label, an optional flag, an optional detail link and labeled description pairs.
 */
package terms

class TermsItems {
    companion object {
        /**
         * Returns a new list on each call. Only PRIVACY_OPTIONAL and MARKETING set optional to
         * true, so the other three rows keep the required default.
         */
        fun buildItems(): List<TermsUiListItem> {
            // Only TERMS and the two privacy rows get a moreLink. Only the two privacy rows get
            // descriptions, and both privacy rows share one link.
            val items = listOf(
                TermsUiListItem(TermsType.OVER14, "만 14세 이상입니다"),
                TermsUiListItem(TermsType.TERMS, "이용약관 동의", moreLink = "https://www.service.example/terms?no_navbar=true"),
                TermsUiListItem(
                    TermsType.PRIVACY_REQUIRED,
                    "개인정보 수집 및 이용 동의",
                    moreLink = "https://www.service.example/privacy?no_navbar=true",
                    descriptions = listOf(
                        "목적" to "개별식별, 서비스 이용",
                        "항목" to "닉네임, 비밀번호, email 주소",
                        "기간" to "회원탈퇴 시 즉시 파기"
                    )
                ),
                TermsUiListItem(
                    TermsType.PRIVACY_OPTIONAL,
                    "선택정보 수집 및 이용 동의",
                    optional = true,
                    moreLink = "https://www.service.example/privacy?no_navbar=true",
                    descriptions = listOf(
                        "목적" to "영유아육아팁 맞춤정보 제공, 상품배송",
                        "항목" to "이름, 주소, 휴대폰번호, 자녀이름(닉네임), 자녀생일, 자녀성별",
                        "기간" to "회원탈퇴 시 즉시 파기"
                    )
                ),
                TermsUiListItem(TermsType.MARKETING, "혜택 알림 이메일, 문자, 앱 푸시 수신", optional = true),
            )
            return items
        }
    }
}
