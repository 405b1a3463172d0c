package com.ixroro.session.details
