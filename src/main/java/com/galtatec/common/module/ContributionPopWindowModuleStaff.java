/*
 * Holds three independent lists of the same row type, MontListDTO, plus one string flag. The lists
 * are separate fields, so filling or changing one leaves the others untouched, and each stays null
 * until its setter is called. Rows carry name, count, phase name and intro strings, with no
 * parsing.
 */
package com.galtatec.common.module;

import java.io.Serializable;
import java.util.List;

public class ContributionPopWindowModuleStaff implements Serializable {
    private List<ContributionPopWindowModuleStaff.MontListDTO> result;
    /**
     * A string rather than a boolean, so any test on it compares text, and a null here differs
     * from every text value.
     */
    private String isJtoa;
    private List<ContributionPopWindowModuleStaff.MontListDTO> manuscriptPhaseList;
    /**
     * Shares its row type with manuscriptPhaseList but is a separate reference. If the same list
     * is assigned to both fields, a change made through one shows through the other.
     */
    private List<ContributionPopWindowModuleStaff.MontListDTO> manuscriptPhaseListForCMD;

    public List<ContributionPopWindowModuleStaff.MontListDTO> getResult() {
        return result;
    }

    public void setResult(List<ContributionPopWindowModuleStaff.MontListDTO> result) {
        this.result = result;
    }

    public String getIsJtoa() {
        return isJtoa;
    }

    public void setIsJtoa(String isJtoa) {
        this.isJtoa = isJtoa;
    }

    public List<ContributionPopWindowModuleStaff.MontListDTO> getManuscriptPhaseList() {
        return manuscriptPhaseList;
    }

    public void setManuscriptPhaseList(List<ContributionPopWindowModuleStaff.MontListDTO> manuscriptPhaseList) {
        this.manuscriptPhaseList = manuscriptPhaseList;
    }

    public List<ContributionPopWindowModuleStaff.MontListDTO> getManuscriptPhaseListForCMD() {
        return manuscriptPhaseListForCMD;
    }

    public void setManuscriptPhaseListForCMD(List<ContributionPopWindowModuleStaff.MontListDTO> manuscriptPhaseListForCMD) {
        this.manuscriptPhaseListForCMD = manuscriptPhaseListForCMD;
    }

    /**
     * A static nested type, so rows can be built without an outer instance.
     */
    public static class MontListDTO implements Serializable {
        private String name;
        private String num;
        private String phaseName;
        private String intro;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPhaseName() {
            return phaseName;
        }

        public void setPhaseName(String phaseName) {
            this.phaseName = phaseName;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }

}
