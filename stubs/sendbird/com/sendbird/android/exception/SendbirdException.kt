// Stand-in for the chat SDK's exception (com.sendbird.android.exception.SendbirdException): the
// message-template stand-in throws it for a template it cannot read.
package com.sendbird.android.exception

class SendbirdException(message: String) : Exception(message)
