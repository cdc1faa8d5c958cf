package util

/** Same as logging.LogUtil (one implementation). */
typealias LogUtil = logging.LogUtil
