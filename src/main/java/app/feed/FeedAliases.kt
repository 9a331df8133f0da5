package app.feed

// The feed rows under the names their callers use (HomeViewModel, FeedMapper, app.ui.delegates).
typealias CardNewsItem = HomeCardNewsItem
typealias CardNewsListItem = HomeCardNewsListItem
typealias CommentLikeItem = HomeCommentLikeItem
typealias CommentLikesItem = HomeCommentLikesItem
typealias TodayOfferContent = TodayOfferListItem.TodayOfferContent
