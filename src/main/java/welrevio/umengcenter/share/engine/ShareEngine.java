package welrevio.umengcenter.share.engine;

/**
 * Shares as a WeChat mini program: the mini program's original id and the page path to open.
 */
public class ShareEngine {
    private String miniProgramCode;
    private String miniProgramPath;

    public String getMiniProgramCode() {
        return miniProgramCode;
    }

    public void setMiniProgramCode(String miniProgramCode) {
        this.miniProgramCode = miniProgramCode;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }
}
