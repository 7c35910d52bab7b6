/*
 * Maps the label and identity response as two lists under data. One list holds flat labels with an
 * id and a name. The other holds identity groups whose subsetAll entries carry an id and a name.
 * Fields are read only through getters and stay null or zero when the response omits them.
 */
package com.example.culturals.bean;

import java.util.List;

/**
 * 标签与身份 Login/typeList
 * data : {"labelList":[{"id":1,"labelName":""}],"identityList":[{"identityName":"","subsetAll":[{"id":1,"identityName":""}]}]}
 */
public class TypeListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LabelListBean> labelList;
        private List<IdentityListBean> identityList;

        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public List<IdentityListBean> getIdentityList() {
            return identityList;
        }

        public static class LabelListBean {
            /**
             * Zero when absent, since it is a primitive int.
             */
            private int id;
            private String labelName;

            public int getId() {
                return id;
            }

            public String getLabelName() {
                return labelName;
            }
        }

        public static class IdentityListBean {
            private String identityName;
            /**
             * Nested entries of this group. The group itself carries only a name, no id.
             */
            private List<SubsetAllBean> subsetAll;

            public String getIdentityName() {
                return identityName;
            }

            public List<SubsetAllBean> getSubsetAll() {
                return subsetAll;
            }

            public static class SubsetAllBean {
                private int id;
                private String identityName;

                public int getId() {
                    return id;
                }

                public String getIdentityName() {
                    return identityName;
                }
            }
        }
    }
}
