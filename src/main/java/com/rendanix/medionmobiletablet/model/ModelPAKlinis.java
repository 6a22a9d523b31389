/*
 * Plain holder for one entry with an id, organ, gejala, indikasi and lokasi, each a String. It is
 * built empty or through the five-argument constructor.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelPAKlinis {

        /**
         * There are no Gson annotations, and no field is checked or defaulted; unset values stay
         * null.
         */
        private String id;
        private String organ;
        private String gejala;
        private String indikasi;
        private String lokasi;

        public ModelPAKlinis() {
        }

        /**
         * Arguments map by position to id, organ, gejala, indikasi and lokasi. All are Strings, so
         * passing them out of order compiles but stores them in the wrong fields.
         */
        public ModelPAKlinis(String id, String organ, String gejala, String indikasi, String lokasi) {
                this.id = id;
            this.organ = organ;
            this.gejala = gejala;
            this.indikasi = indikasi;
            this.lokasi = lokasi;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    public String getOrgan() {
            return organ;
        }

        public void setOrgan(String organ) {
            this.organ = organ;
        }

    public String getGejala() {
            return gejala;
        }

        public void setGejala(String gejala) {
            this.gejala = gejala;
        }

    public String getIndikasi() {
            return indikasi;
        }

        public void setIndikasi(String indikasi) {
            this.indikasi = indikasi;
        }

    public String getLokasi() {
            return lokasi;
        }

        public void setLokasi(String lokasi) {
            this.lokasi = lokasi;
        }
    }
