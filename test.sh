#!/usr/bin/env bash
# Builds the server stand-in and the plug-in and runs every test. The MySQL test needs a MariaDB
# server on localhost: this installs Debian's mariadb-server when it is missing, starts it, and
# makes the database and user that the test's config.yml names (run as root).
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v mariadbd >/dev/null 2>&1; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
    service mariadb start
fi
mariadb -e "DROP DATABASE IF EXISTS rpghorses_test; CREATE DATABASE rpghorses_test;
    CREATE USER IF NOT EXISTS 'rpghorses'@'localhost' IDENTIFIED BY 'rpghorses';
    GRANT ALL ON rpghorses_test.* TO 'rpghorses'@'localhost';"
mvn -B install
