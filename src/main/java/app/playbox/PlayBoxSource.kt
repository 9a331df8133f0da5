/*
 * Builds the play box fragment shown at a list position.
 */
package app.playbox

interface PlayBoxSource {

    fun getPlayBox(position: Int): BasePlayBoxFragment
}
