/*
 * Carries one attachment for list, download and recording-list responses: its id, file name, raw
 * content bytes and an optional TelBO with call details. It is a serializable bean with get/set
 * pairs and no logic.
 */
package bo;

import java.io.Serializable;
import personal.bo.message.TelBO;

/**
 * 附件bo：附件列表、附件下载、录音列表返回的附件信息
 */
public class AttachBO implements Serializable {

    private Long fileId; //附件id
    private String attName; //附件名称
    /**
     * The byte array is stored and returned as the same object, not copied. Edits through either
     * reference show in both, and the whole content is held in memory and written out when the
     * bean is serialized.
     */
    private byte[] attStream; //附件内容
    /**
     * telBO stays null unless set. Java serialization of this bean also writes the object held
     * here, so it fails with NotSerializableException if that object is not serializable.
     */
    private TelBO telBO; //录音对应的电话信息

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public String getAttName() {
        return attName;
    }

    public void setAttName(String attName) {
        this.attName = attName;
    }

    public byte[] getAttStream() {
        return attStream;
    }

    public void setAttStream(byte[] attStream) {
        this.attStream = attStream;
    }

    public TelBO getTelBO() {
        return telBO;
    }

    public void setTelBO(TelBO telBO) {
        this.telBO = telBO;
    }
}
