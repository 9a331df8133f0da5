/*
 * PlayAdapter with an optional more-callback and the default label and link behaviour.
 */
package app.feed2

import app.content.dao.PlayDao
import app.entity.PlayBoxEntity

class PlayAdapterWithMore(
    playDao: PlayDao,
    clickChecked: (PlayBoxEntity) -> Unit,
    more: ((PlayBoxEntity) -> Unit)?,
): PlayAdapter(playDao, clickChecked, more)
