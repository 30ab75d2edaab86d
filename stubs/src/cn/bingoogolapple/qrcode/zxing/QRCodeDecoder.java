// Stand-in for BGAQRCode-Android (cn.bingoogolapple:bga-qrcode-zxing), which no registry serves here.
package cn.bingoogolapple.qrcode.zxing;

/** Reads a QR code from a picture file. This stand-in has no decoder: it finds no code in any picture. */
public class QRCodeDecoder {

    /** The text of the code in the picture at this path, or null when none is found (always, here). */
    public static String syncDecodeQRCode(String picturePath) {
        return null;
    }
}
