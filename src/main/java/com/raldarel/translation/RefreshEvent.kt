package com.raldarel.translation

/**
 * Posted on EventBus when the saved remotes change, so that the lists that show them reload.
 */
class RefreshEvent
