#!/usr/bin/env python3
"""Stand-in for the online quote API that TypeListFragment.fillData calls, for runs on this machine.
Answers GET …?key=…&typeid=N from quotes.json; usage: python3 stubs/api.py [port, default 8765]"""
import json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

QUOTES = json.load(open(os.path.join(os.path.dirname(__file__), "quotes.json"), encoding="utf-8"))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        query = parse_qs(urlparse(self.path).query)
        typeid = query.get("typeid", [""])[0]
        if not query.get("key"):
            answer = {"reason": "请求key为空", "result": None, "error_code": 10001}
        elif not typeid.isdigit() or not 1 <= int(typeid) <= 45:
            answer = {"reason": "typeid错误", "result": None, "error_code": 10002}
        else:
            quotes = [dict(q, typeid=int(typeid)) for q in QUOTES.get(typeid, [])]
            answer = {"reason": "success", "result": {"list": quotes}, "error_code": 0}
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(answer, ensure_ascii=False).encode())


ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8765), Handler).serve_forever()
