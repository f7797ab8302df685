/*
 * Embedded HTTP server on port 13366 that serves files from the app's assets, choosing a content
 * type from the file name and answering 404 when an asset cannot be opened.
 */
package com.drarirex.sdgqwxjjdt.server;

import com.drarirex.sdgqwxjjdt.base.Application;

import java.io.InputStream;

import fi.iki.elonen.NanoHTTPD;

public class LocalServer extends NanoHTTPD {

    public LocalServer() {
        super(13366); //创建本地服务器
    }

    public String getUrl(){
        return "http://127.0.0.3:13366/index.html";
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        // Asset paths are relative, so the leading slash is dropped: /js/app.js opens js/app.js.
        String fileName = uri.substring(1); //获取文件名的逻辑
        if (uri.equals("/")){
            fileName = "index.html";
        }
        // 根据文件扩展名设置 MIME 类型
        String mimeType;
        // Matches by substring in this order, so anything not css, html or ico is sent as
        // JavaScript.
        if (fileName.contains(".css")){
            mimeType = "text/css";
        }else if (fileName.contains(".html") || fileName.contains(".htm")){
            mimeType = "text/html";
        }else if (fileName.contains(".ico")){
            mimeType = "image/x-icon";
        }else {
            mimeType = "application/javascript";
        }
        try {
            InputStream inputStream = Application.getInstance().getAssets().open(fileName);
            return newChunkedResponse(Response.Status.OK, mimeType, inputStream);
        } catch (Exception e) {
            System.out.println("---------error:" + e);
            return newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Failed Html");
        }
    }
}
