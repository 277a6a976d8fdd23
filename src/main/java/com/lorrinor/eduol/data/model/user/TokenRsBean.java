/*
 * Plain holder for a response pair: a status string S and a VBean carrying a public key and an
 * encrypted token. Its getters and setters do no checks.
 */
package com.lorrinor.eduol.data.model.user;

public class TokenRsBean {

    private String S;
    private VBean V;

    public String getS() {
        return S;
    }

    public void setS(String s) {
        S = s;
    }

    public VBean getV() {
        return V;
    }

    public void setV(VBean bean) {
        V = bean;
    }

    /**
     * Nested payload whose two fields stay null until set; the setters store whatever is passed,
     * null included.
     */
    public static class VBean {

        private String publicKey;
        private String encryptToken;

        public String getPublicKey() {
            return publicKey;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public String getEncryptToken() {
            return encryptToken;
        }

        public void setEncryptToken(String encryptToken) {
            this.encryptToken = encryptToken;
        }
    }
}
