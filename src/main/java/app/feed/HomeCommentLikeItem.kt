/*
 * Plain data for one liked comment inside a HomeCommentLikesItem row.
 */
package app.feed

data class HomeCommentLikeItem(
  val id: Int,
  val title: String,
  val content: String,
  val nickname: String,
  val link: String,
  val likesCount: Int,
  val liked: Boolean
)
