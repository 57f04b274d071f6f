package com.daltetia.pettime.jsonbean;

/**
 * An entry of the "my groups" answer (MWodequnzuResult). No screen reads its members.
 */
public class MqunzuInfo {
}
