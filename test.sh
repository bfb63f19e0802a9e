#!/usr/bin/env bash
# Builds the server stand-in and the plug-in and runs every test.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B install
