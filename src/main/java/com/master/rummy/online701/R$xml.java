/*
 * Ids for XML resources: a file path configuration and a network security configuration.
 */
package com.master.rummy.online701;

public final class R$xml {
    public static int file_path=0x7f140001;
    public static int net_security_config=0x7f140003;

    private R$xml() {
    }
}
