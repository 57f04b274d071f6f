/* Stand-in for the EaseMob chat SDK's MessageBody: the base of a message's content, written from the app's callers. */
package com.easemob.chat;

public abstract class MessageBody {
}
